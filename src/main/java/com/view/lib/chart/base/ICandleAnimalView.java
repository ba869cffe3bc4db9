/*
 * Extends IAnimalView with no added methods, typing candle chart views.
 */
package com.view.lib.chart.base;

public interface ICandleAnimalView extends IAnimalView{

}
