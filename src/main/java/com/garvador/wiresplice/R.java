package com.garvador.wiresplice;

public final class R {
	
}
