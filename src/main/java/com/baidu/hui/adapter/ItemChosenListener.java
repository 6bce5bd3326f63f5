/*
 * Callback reporting a shop and category id, the shop name and the checked state.
 */
package com.baidu.hui.adapter;

public interface ItemChosenListener
{
   void onItemChosen(Long shopId,Long categoryId,String shopname,Boolean isChecked);
}
