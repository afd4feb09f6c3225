// Stand-in for the AnyThink/TopOn ad SDK's UnitGroupInfo: one ad source of a placement.
package com.anythink.core.common.model;

public class UnitGroupInfo {
}
