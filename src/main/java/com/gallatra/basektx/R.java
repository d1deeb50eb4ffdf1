package com.gallatra.basektx;

public final class R {
    private R() {
    }
}
