/*
 * Gson TypeToken subclass that keeps the full ArrayList<CmsItemBean> type at runtime, so a JSON
 * array parses into that element type.
 */
package com.baidu.hui.customview;

import com.baidu.hui.json.cms.CmsItemBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CmsItemBeanListToken extends TypeToken<ArrayList<CmsItemBean>> {
  final HomeHeader owner;

  CmsItemBeanListToken(HomeHeader owner) {
    this.owner = owner;
  }
}
