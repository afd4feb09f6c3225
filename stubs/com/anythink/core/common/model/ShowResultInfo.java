// Stand-in for the AnyThink/TopOn ad SDK's ShowResultInfo: what a show of an offer reported.
package com.anythink.core.common.model;

public class ShowResultInfo {
}
