package com.meltevia.integrate.adapter;

import com.meltevia.integrate.api.IPay;

/**
 * Pay适配器
 */
public abstract class PocketPayAdapter implements IPay {

}
