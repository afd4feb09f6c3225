// Stand-in for the AnyThink/TopOn ad SDK's ClickParams: the id and address of one click.
package com.anythink.basead.entity;

public class ClickParams {
    public String clickId;
    public String clickUrl;
}
