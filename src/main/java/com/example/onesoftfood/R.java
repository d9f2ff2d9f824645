package com.example.onesoftfood;

public final class R {
}
