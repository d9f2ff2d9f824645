package com.example.administrator.myapplication;

public final class R {
}
