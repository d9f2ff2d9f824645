package com.garvador.wirewalkingcmd;

public final class R {
}
