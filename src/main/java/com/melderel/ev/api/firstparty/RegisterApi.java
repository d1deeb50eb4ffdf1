/*
 * Declares one Retrofit POST to the relative path "register" that sends a RestRegisterReq as the
 * request body and returns a Call for a RestResult.
 */
package com.melderel.ev.api.firstparty;

import com.melderel.ev.api.firstparty.model.RestRegisterReq;
import com.melderel.ev.api.firstparty.model.RestResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RegisterApi {
    @POST("register")
    Call<RestResult> register(@Body RestRegisterReq restRegisterReq);
}
