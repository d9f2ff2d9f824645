package com.garvador.carsdrive;

public final class R {
}
