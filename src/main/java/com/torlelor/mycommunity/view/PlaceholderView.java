/*
 * Declares no methods and extends nothing, unlike the other view interfaces here.
 */
package com.torlelor.mycommunity.view;

public interface PlaceholderView{

}
