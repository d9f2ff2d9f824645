package com.example.ControlUI;

public final class R 
{
}
