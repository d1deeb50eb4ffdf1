package com.melderel.ev.api.firstparty.model;

/**
 * Body of calls that answer with no data.
 */
public class RestResult {
}
