/*
 * Handles crash events of the BLOCK type. Processing runs the base handler first, adds common data
 * to the entity it returns, then passes that entity, a null and the context to a library helper.
 * The subclass also answers false to upload and retry and true to the async check.
 */
package app.ads;

import android.content.Context;

import com.apm.insight.CrashType;

public class BlockCrashReporter extends CrashEventHandler {

  BlockCrashReporter(Context mContext, CrashConfig crashConfig, CrashListener crashListener) {
    super(CrashType.BLOCK, mContext, crashConfig, crashListener);
  }

  @Override
  public com.apm.insight.entity.default_ processCrash(com.apm.insight.entity.default_ entity) {
    // The base result is reassigned, so the later steps work on whatever entity the base handler
    // returns.
    entity = super.processCrash(entity);
    addCommonData(entity);
    com.apm.insight.l.import_.default__4(entity, null, context);
    return entity;
  }

  @Override
  protected boolean shouldUpload() {
    return false;
  }

  @Override
  protected boolean allowRetry() {
    return false;
  }

  @Override
  protected boolean isAsync() {
    return true;
  }

}
