/*
 * Declares twelve nullable client details, the SDK level as an Integer and eleven Strings, as
 * abstract getters that a concrete subclass fills in, so a null from any getter means that detail
 * is unknown.
 */
package app.clientinfo;

import androidx.annotation.Nullable;

/**
 * Android client details; any of them may be null.
 */
public abstract class AndroidClientInfo {
  /**
   * Boxed rather than int so an unknown SDK level can be null instead of a made-up number.
   */
  @Nullable
  public abstract Integer getSdkVersion();

  @Nullable
  public abstract String getModel();

  @Nullable
  public abstract String getHardware();

  @Nullable
  public abstract String getDevice();

  @Nullable
  public abstract String getProduct();

  @Nullable
  public abstract String getOsBuild();

  @Nullable
  public abstract String getManufacturer();

  @Nullable
  public abstract String getFingerprint();

  @Nullable
  public abstract String getLocale();

  @Nullable
  public abstract String getCountry();

  @Nullable
  public abstract String getMccMnc();

  @Nullable
  public abstract String getApplicationBuild();
}
