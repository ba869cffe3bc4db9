/*
 * Holds direct references to the fifty-four GOSTextView children of a test screen layout, so
 * screen code can reach each one without looking it up by id. The abstract class receives every
 * view through its constructor and keeps it in a final field. ActTestBindingImpl resolves the
 * views from the inflated tree and passes them in slot order. ViewDataBinding supplies the rebind
 * machinery that the subclass drives.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSTextView;

/**
 * Has no binding logic of its own beyond storing references; invalidation, pending checks and
 * executing bindings are left to the concrete subclass.
 */
public abstract class ActTestBinding extends ViewDataBinding{
  /**
   * Each of the fields tv01 to tv54 is assigned exactly once, from the constructor parameter of
   * the same name, and is read-only afterwards.
   */
  public final GOSTextView tv01;

  public final GOSTextView tv02;

  public final GOSTextView tv03;

  public final GOSTextView tv04;

  public final GOSTextView tv05;

  public final GOSTextView tv06;

  public final GOSTextView tv07;

  public final GOSTextView tv08;

  public final GOSTextView tv09;

  public final GOSTextView tv10;

  public final GOSTextView tv11;

  public final GOSTextView tv12;

  public final GOSTextView tv13;

  public final GOSTextView tv14;

  public final GOSTextView tv15;

  public final GOSTextView tv16;

  public final GOSTextView tv17;

  public final GOSTextView tv18;

  public final GOSTextView tv19;

  public final GOSTextView tv20;

  public final GOSTextView tv21;

  public final GOSTextView tv22;

  public final GOSTextView tv23;

  public final GOSTextView tv24;

  public final GOSTextView tv25;

  public final GOSTextView tv26;

  public final GOSTextView tv27;

  public final GOSTextView tv28;

  public final GOSTextView tv29;

  public final GOSTextView tv30;

  public final GOSTextView tv31;

  public final GOSTextView tv32;

  public final GOSTextView tv33;

  public final GOSTextView tv34;

  public final GOSTextView tv35;

  public final GOSTextView tv36;

  public final GOSTextView tv37;

  public final GOSTextView tv38;

  public final GOSTextView tv39;

  public final GOSTextView tv40;

  public final GOSTextView tv41;

  public final GOSTextView tv42;

  public final GOSTextView tv43;

  public final GOSTextView tv44;

  public final GOSTextView tv45;

  public final GOSTextView tv46;

  public final GOSTextView tv47;

  public final GOSTextView tv48;

  public final GOSTextView tv49;

  public final GOSTextView tv50;

  public final GOSTextView tv51;

  public final GOSTextView tv52;

  public final GOSTextView tv53;

  public final GOSTextView tv54;

  /**
   * Takes the binding component, the inflated root view and the number of observed fields, then
   * the fifty-four text views in numeric order. This parameter order is the contract with
   * ActTestBindingImpl, which passes bindings[1] as tv01 up to bindings[54] as tv54. Inserting or
   * reordering a parameter would shift every later view into the wrong field.
   */
  protected ActTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GOSTextView tv01, GOSTextView tv02, GOSTextView tv03, GOSTextView tv04, GOSTextView tv05,
      GOSTextView tv06, GOSTextView tv07, GOSTextView tv08, GOSTextView tv09, GOSTextView tv10,
      GOSTextView tv11, GOSTextView tv12, GOSTextView tv13, GOSTextView tv14, GOSTextView tv15,
      GOSTextView tv16, GOSTextView tv17, GOSTextView tv18, GOSTextView tv19, GOSTextView tv20,
      GOSTextView tv21, GOSTextView tv22, GOSTextView tv23, GOSTextView tv24, GOSTextView tv25,
      GOSTextView tv26, GOSTextView tv27, GOSTextView tv28, GOSTextView tv29, GOSTextView tv30,
      GOSTextView tv31, GOSTextView tv32, GOSTextView tv33, GOSTextView tv34, GOSTextView tv35,
      GOSTextView tv36, GOSTextView tv37, GOSTextView tv38, GOSTextView tv39, GOSTextView tv40,
      GOSTextView tv41, GOSTextView tv42, GOSTextView tv43, GOSTextView tv44, GOSTextView tv45,
      GOSTextView tv46, GOSTextView tv47, GOSTextView tv48, GOSTextView tv49, GOSTextView tv50,
      GOSTextView tv51, GOSTextView tv52, GOSTextView tv53, GOSTextView tv54) {
    // The base constructor must run first, as Java requires, so the root and the observed field
    // count are set up before any view field is filled.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments with no null checks: whatever the caller passes, null included, is stored
    // as it is.
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tv03 = tv03;
    this.tv04 = tv04;
    this.tv05 = tv05;
    this.tv06 = tv06;
    this.tv07 = tv07;
    this.tv08 = tv08;
    this.tv09 = tv09;
    this.tv10 = tv10;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv15 = tv15;
    this.tv16 = tv16;
    this.tv17 = tv17;
    this.tv18 = tv18;
    this.tv19 = tv19;
    this.tv20 = tv20;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv23 = tv23;
    this.tv24 = tv24;
    this.tv25 = tv25;
    this.tv26 = tv26;
    this.tv27 = tv27;
    this.tv28 = tv28;
    this.tv29 = tv29;
    this.tv30 = tv30;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tv33 = tv33;
    this.tv34 = tv34;
    this.tv35 = tv35;
    this.tv36 = tv36;
    this.tv37 = tv37;
    this.tv38 = tv38;
    this.tv39 = tv39;
    this.tv40 = tv40;
    this.tv41 = tv41;
    this.tv42 = tv42;
    this.tv43 = tv43;
    this.tv44 = tv44;
    this.tv45 = tv45;
    this.tv46 = tv46;
    this.tv47 = tv47;
    this.tv48 = tv48;
    this.tv49 = tv49;
    this.tv50 = tv50;
    this.tv51 = tv51;
    this.tv52 = tv52;
    this.tv53 = tv53;
    this.tv54 = tv54;
  }
}
