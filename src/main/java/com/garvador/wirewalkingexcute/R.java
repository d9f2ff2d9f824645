package com.garvador.wirewalkingexcute;

public final class R {
}
