/*
 * Holds the server, port, user name and password for one login request and can be passed through a
 * Parcel. writeToParcel and the Parcel constructor use the same field order, password, user_name,
 * server, port, so a change to one must be made in the other too.
 */
package com.melderel.ev.login;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginParams implements Parcelable {
    private String server;
    private String port;
    private String password;
    private String user_name;

    @Override
    public String toString() {
        return "LoginParams{" +
                "server='" + server + '\'' +
                ", port='" + port + '\'' +
                ", password='" + password + '\'' +
                ", user_name='" + user_name + '\'' +
                '}';
    }

    /**
     * Reads in the same order writeToParcel writes; a mismatch would swap fields between them.
     */
    protected LoginParams(Parcel in) {
        password = in.readString();
        user_name = in.readString();
        server = in.readString();
        port = in.readString();
    }


    /**
     * Parcelable uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<LoginParams> CREATOR = new Creator<LoginParams>() {
        @Override
        public LoginParams createFromParcel(Parcel in) {
            return new LoginParams(in);
        }

        @Override
        public LoginParams[] newArray(int size) {
            return new LoginParams[size];
        }
    };

    public LoginParams() {

    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getServer() {
        return server;
    }

    /**
     * Stores the value and always returns false; login ignores the return value.
     */
    public boolean setServer(String server) {
        this.server = server;
        return false;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(password);
        dest.writeString(user_name);
        dest.writeString(server);
        dest.writeString(port);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contains no file descriptors.
        return 0;
    }


}
