package com.garvador.hookhelper;

public final class R {
}
