/*
 * Fills a path-keyed atlas for group "httpdns" with one provider entry pointing at TencentHttpDns.
 * ARouter$$Root$$httpdnstencent maps that group name to this class, which is how the router
 * reaches this table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pridator.httpdns.tencent.TencentHttpDns;

import java.util.Map;

public class ARouter$$Group$$httpdns implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Maps "/httpdns/api" to TencentHttpDns as a provider in group "httpdns".
    atlas.put("/httpdns/api", RouteMeta.build(RouteType.PROVIDER, TencentHttpDns.class, "/httpdns/api", "httpdns", null, -1, Integer.MIN_VALUE));
  }
}
