/*
 * Maps the group name "httpdns" to ARouter$$Group$$httpdns, whose loadInto supplies that group's
 * routes, including "/httpdns/api".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$httpdnstencent implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("httpdns", ARouter$$Group$$httpdns.class);
  }
}
