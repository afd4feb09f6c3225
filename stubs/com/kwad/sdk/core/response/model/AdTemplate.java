// Stand-in for the Kuaishou ad SDK's AdTemplate: the response model of one ad, its list of AdInfo.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
