/*
 * Registers TencentHttpDns as the implementation of IMogoHttpDns. The entry is keyed by the
 * interface's fully qualified name, so a lookup by interface type resolves to the same
 * "/httpdns/api" route meta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.pridator.httpdns.tencent.TencentHttpDns;

import java.util.Map;

public class ARouter$$Providers$$httpdnstencent implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.pridator.httpdns.IMogoHttpDns", RouteMeta.build(RouteType.PROVIDER, TencentHttpDns.class, "/httpdns/api", "httpdns", null, -1, Integer.MIN_VALUE));
  }
}
