// Stand-in for the GDT/YLH ad SDK's GDTAD: the SDK's marker class (callers log its name).
package com.qq.e.ads.cfg;

public final class GDTAD {
    private GDTAD() {
    }
}
