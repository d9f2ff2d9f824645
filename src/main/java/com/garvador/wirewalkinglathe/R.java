package com.garvador.wirewalkinglathe;

public final class R {

}
