package com.example.onesoftengine;

public final class R {
}
