package app.ads;

import chip.cpu.sys.constant.AdScene;

/**
 * A native ad listener bound to the scene it loads for.
 */
public abstract class AdCallback4 extends AdLoadListener {

    private final AdScene adScene;

    public AdCallback4(AdScene adScene) {
        this.adScene = adScene;
    }

    public AdScene getAdScene() {
        return adScene;
    }
}
