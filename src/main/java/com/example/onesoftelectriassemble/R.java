package com.example.onesoftelectriassemble;

public final class R {
}
