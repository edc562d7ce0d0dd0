package app.clientinfo;

import androidx.annotation.Nullable;

import app.clientinfo.a_2;

/**
 * Immutable value holder; every field may be null and equality is by value.
 */
public final class AutoValue_AndroidClientInfo extends a_2 {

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
   * Arguments are stored as given, with no null checks.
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
   * Each accessor overrides an a_2 method (l is sdkVersion, i model, e hardware, c device, and so
   * on); equals compares through this pairing, so it must stay consistent.
   */
  @Nullable
  @Override
  public Integer l() {
    return sdkVersion;
  }

  @Nullable
  @Override
  public String i() {
    return model;
  }

  @Nullable
  @Override
  public String e() {
    return hardware;
  }

  @Nullable
  @Override
  public String c() {
    return device;
  }

  @Nullable
  @Override
  public String k() {
    return product;
  }

  @Nullable
  @Override
  public String j() {
    return osBuild;
  }

  @Nullable
  @Override
  public String g() {
    return manufacturer;
  }

  @Nullable
  @Override
  public String d() {
    return fingerprint;
  }

  @Nullable
  @Override
  public String f() {
    return locale;
  }

  @Nullable
  @Override
  public String b() {
    return country;
  }

  @Nullable
  @Override
  public String h() {
    return mccMnc;
  }

  @Nullable
  @Override
  public String a() {
    return applicationBuild;
  }

  @Override
  public String toString() {
    // Prints every field, null ones as "null", so device details such as fingerprint reach any log
    // this is written to.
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
   * Accepts any a_2, not only this class, so another a_2 implementation with the same values is
   * equal. Two nulls count as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof a_2) {
      a_2 that = (a_2) o;
      return (this.sdkVersion == null ? that.l() == null : this.sdkVersion.equals(that.l()))
          && (this.model == null ? that.i() == null : this.model.equals(that.i()))
          && (this.hardware == null ? that.e() == null : this.hardware.equals(that.e()))
          && (this.device == null ? that.c() == null : this.device.equals(that.c()))
          && (this.product == null ? that.k() == null : this.product.equals(that.k()))
          && (this.osBuild == null ? that.j() == null : this.osBuild.equals(that.j()))
          && (this.manufacturer == null ? that.g() == null : this.manufacturer.equals(that.g()))
          && (this.fingerprint == null ? that.d() == null : this.fingerprint.equals(that.d()))
          && (this.locale == null ? that.f() == null : this.locale.equals(that.f()))
          && (this.country == null ? that.b() == null : this.country.equals(that.b()))
          && (this.mccMnc == null ? that.h() == null : this.mccMnc.equals(that.h()))
          && (this.applicationBuild == null ? that.a() == null : this.applicationBuild.equals(that.a()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply by 1000003 then xor each field's hash in declaration order; null contributes 0.
    // Overflow wraps, which is harmless for a hash. Must cover the same fields as equals so equal
    // objects hash alike.
    int h$ = 1;
    h$ *= 1000003;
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
