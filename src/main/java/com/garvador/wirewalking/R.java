package com.garvador.wirewalking;

public final class R {
	
}
