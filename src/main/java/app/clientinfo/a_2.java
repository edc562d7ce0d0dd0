package app.clientinfo;

import androidx.annotation.Nullable;

/**
 * Android client details: l is sdkVersion, i model, e hardware, c device, k product, j osBuild,
 * g manufacturer, d fingerprint, f locale, b country, h mccMnc, a applicationBuild.
 */
public abstract class a_2 {
  @Nullable
  public abstract Integer l();

  @Nullable
  public abstract String i();

  @Nullable
  public abstract String e();

  @Nullable
  public abstract String c();

  @Nullable
  public abstract String k();

  @Nullable
  public abstract String j();

  @Nullable
  public abstract String g();

  @Nullable
  public abstract String d();

  @Nullable
  public abstract String f();

  @Nullable
  public abstract String b();

  @Nullable
  public abstract String h();

  @Nullable
  public abstract String a();
}
