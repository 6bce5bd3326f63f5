/*
 * Holder factory for the home header banner. Each call to b goes through createHolder and builds a
 * new BannerImageHolder that shares the one list passed in.
 */
package com.baidu.hui.customview;

import java.util.List;

class HomeHeaderBannerHolderFactory implements com.bigkoo.convenientbanner.f {
  final HomeHeader owner;
  final List list;

  HomeHeaderBannerHolderFactory(HomeHeader owner, List list) {
    this.owner = owner;
    this.list = list;
  }

  public BannerImageHolder createHolder() {
    return new BannerImageHolder(list);
  }

  @Override
  public Object b() {
    return createHolder();
  }
}
