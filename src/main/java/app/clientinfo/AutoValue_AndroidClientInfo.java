/*
 * Holds twelve nullable values describing an Android client, each set once by the constructor and
 * read back through getters that override AndroidClientInfo. equals, hashCode and toString are
 * each built field by field. A field added here must therefore be added to the constructor,
 * getter, equals, hashCode and toString together, or equal objects could print, compare or hash
 * differently.
 */
package app.clientinfo;

import androidx.annotation.Nullable;

public final class AutoValue_AndroidClientInfo extends AndroidClientInfo {

  /**
   * sdkVersion is the only non-String field and is compared with Integer.equals, so two separately
   * boxed values of 30 are equal.
   */
  public final Integer sdkVersion;

  public final String model;

  public final String hardware;

  public final String device;

  public final String product;

  public final String osBuild;

  public final String manufacturer;

  public final String fingerprint;

  public final String locale;

  public final String country;

  public final String mccMnc;

  public final String applicationBuild;

  /**
   * No argument is checked; any may be null, and every getter, equals, hashCode and toString
   * accept null fields.
   */
  public AutoValue_AndroidClientInfo(
      Integer sdkVersion,
      String model,
      String hardware,
      String device,
      String product,
      String osBuild,
      String manufacturer,
      String fingerprint,
      String locale,
      String country,
      String mccMnc,
      String applicationBuild) {
    this.sdkVersion = sdkVersion;
    this.model = model;
    this.hardware = hardware;
    this.device = device;
    this.product = product;
    this.osBuild = osBuild;
    this.manufacturer = manufacturer;
    this.fingerprint = fingerprint;
    this.locale = locale;
    this.country = country;
    this.mccMnc = mccMnc;
    this.applicationBuild = applicationBuild;
  }

  /**
   * Each accessor overrides the AndroidClientInfo getter of its field; equals compares through
   * these getters, so each must return its own field.
   */
  @Nullable
  @Override
  public Integer getSdkVersion() {
    return sdkVersion;
  }

  @Nullable
  @Override
  public String getModel() {
    return model;
  }

  @Nullable
  @Override
  public String getHardware() {
    return hardware;
  }

  @Nullable
  @Override
  public String getDevice() {
    return device;
  }

  @Nullable
  @Override
  public String getProduct() {
    return product;
  }

  @Nullable
  @Override
  public String getOsBuild() {
    return osBuild;
  }

  @Nullable
  @Override
  public String getManufacturer() {
    return manufacturer;
  }

  @Nullable
  @Override
  public String getFingerprint() {
    return fingerprint;
  }

  @Nullable
  @Override
  public String getLocale() {
    return locale;
  }

  @Nullable
  @Override
  public String getCountry() {
    return country;
  }

  @Nullable
  @Override
  public String getMccMnc() {
    return mccMnc;
  }

  @Nullable
  @Override
  public String getApplicationBuild() {
    return applicationBuild;
  }

  @Override
  public String toString() {
    // String concatenation prints a null field as the text null, for example "model=null".
    return "AndroidClientInfo{"
        + "sdkVersion=" + sdkVersion + ", "
        + "model=" + model + ", "
        + "hardware=" + hardware + ", "
        + "device=" + device + ", "
        + "product=" + product + ", "
        + "osBuild=" + osBuild + ", "
        + "manufacturer=" + manufacturer + ", "
        + "fingerprint=" + fingerprint + ", "
        + "locale=" + locale + ", "
        + "country=" + country + ", "
        + "mccMnc=" + mccMnc + ", "
        + "applicationBuild=" + applicationBuild
        + "}";
  }

  /**
   * Accepts any AndroidClientInfo, not only this class, so another implementation with the same
   * values is equal. Two nulls count as equal.
   */
  @Override
  public boolean equals(Object o) {
    // The identity check skips all twelve field comparisons when an object is compared with
    // itself.
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) reaches the final return false.
    if (o instanceof AndroidClientInfo) {
      AndroidClientInfo that = (AndroidClientInfo) o;
      // Fields are compared in declaration order, and && stops at the first mismatch. This side
      // reads its fields directly, while the other object is read through its getters.
      return (this.sdkVersion == null ? that.getSdkVersion() == null : this.sdkVersion.equals(that.getSdkVersion()))
          && (this.model == null ? that.getModel() == null : this.model.equals(that.getModel()))
          && (this.hardware == null ? that.getHardware() == null : this.hardware.equals(that.getHardware()))
          && (this.device == null ? that.getDevice() == null : this.device.equals(that.getDevice()))
          && (this.product == null ? that.getProduct() == null : this.product.equals(that.getProduct()))
          && (this.osBuild == null ? that.getOsBuild() == null : this.osBuild.equals(that.getOsBuild()))
          && (this.manufacturer == null ? that.getManufacturer() == null : this.manufacturer.equals(that.getManufacturer()))
          && (this.fingerprint == null ? that.getFingerprint() == null : this.fingerprint.equals(that.getFingerprint()))
          && (this.locale == null ? that.getLocale() == null : this.locale.equals(that.getLocale()))
          && (this.country == null ? that.getCountry() == null : this.country.equals(that.getCountry()))
          && (this.mccMnc == null ? that.getMccMnc() == null : this.mccMnc.equals(that.getMccMnc()))
          && (this.applicationBuild == null ? that.getApplicationBuild() == null : this.applicationBuild.equals(that.getApplicationBuild()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each field multiplies the running value by 1000003 and then XORs in the
    // field's hash, with int overflow wrapping silently. For sdkVersion 30, the first step gives 1
    // * 1000003 = 1000003, and 1000003 ^ 30 = 1000029.
    int h$ = 1;
    h$ *= 1000003;
    // Null maps to 0, which matches equals treating two nulls as equal, so equal objects hash
    // alike.
    h$ ^= (sdkVersion == null) ? 0 : sdkVersion.hashCode();
    h$ *= 1000003;
    h$ ^= (model == null) ? 0 : model.hashCode();
    h$ *= 1000003;
    h$ ^= (hardware == null) ? 0 : hardware.hashCode();
    h$ *= 1000003;
    h$ ^= (device == null) ? 0 : device.hashCode();
    h$ *= 1000003;
    h$ ^= (product == null) ? 0 : product.hashCode();
    h$ *= 1000003;
    h$ ^= (osBuild == null) ? 0 : osBuild.hashCode();
    h$ *= 1000003;
    h$ ^= (manufacturer == null) ? 0 : manufacturer.hashCode();
    h$ *= 1000003;
    h$ ^= (fingerprint == null) ? 0 : fingerprint.hashCode();
    h$ *= 1000003;
    h$ ^= (locale == null) ? 0 : locale.hashCode();
    h$ *= 1000003;
    h$ ^= (country == null) ? 0 : country.hashCode();
    h$ *= 1000003;
    h$ ^= (mccMnc == null) ? 0 : mccMnc.hashCode();
    h$ *= 1000003;
    h$ ^= (applicationBuild == null) ? 0 : applicationBuild.hashCode();
    return h$;
  }

}
