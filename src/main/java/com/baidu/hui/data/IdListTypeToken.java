/*
 * Captures the generic type ArrayList<Long> so PromotionItemCache can hand it to
 * AppUtil.deserialize when reading stored id lists.
 */
package com.baidu.hui.data;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class IdListTypeToken extends TypeToken<ArrayList<Long>>{

	final PromotionItemCache outer;
	
	IdListTypeToken(PromotionItemCache outer){
		this.outer=outer;
	}
}
