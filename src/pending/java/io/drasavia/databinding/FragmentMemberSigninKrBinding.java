/*
 * Declares the data-binding contract for a sign-in screen: eleven view references plus one nested
 * ComponentAppbarBinding, and three bindable variables (a login fragment, an IdP process listener
 * and an IdP view model). The setters are abstract and the getters only return the m-prefixed
 * fields, so the concrete subclass decides what setting a variable does. Every static inflate and
 * bind overload ends in ViewDataBinding's internal inflate or bind with the same layout id.
 * DataBindingUtil's default component is supplied whenever the caller gives none.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.ui.main.account.myaccount.IdpProcessListener;
import io.drasavia.ui.main.account.myaccount.sign.IdpIconComponentLayout;
import io.drasavia.ui.main.account.myaccount.sign.MainLoginFragment;
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel;

public abstract class FragmentMemberSigninKrBinding extends ViewDataBinding {
  @NonNull
  public final ImageView drasaviaLog;

  /**
   * This holds a binding for an included layout, not a view. The subclass creates it by calling
   * ComponentAppbarBinding.bind on the include's root view.
   */
  @NonNull
  public final ComponentAppbarBinding componentAppbarInclude;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout emailLoginLayout;

  @NonNull
  public final TextView findPasswordButton;

  @NonNull
  public final IdpIconComponentLayout idpIconInclude;

  @NonNull
  public final TextView orText;

  @NonNull
  public final TextView paycoLogText;

  @NonNull
  public final ConstraintLayout paycoLoginLayout;

  @NonNull
  public final TextView paycoWarring;

  @NonNull
  public final TextView signinWarring;

  @NonNull
  public final Guideline topGuideline;

  /**
   * The variable fields live in the base class so the getters need no subclass code. The subclass
   * setters write them, and for the fragment and the listener they also request a rebind.
   */
  @Bindable
  public MainLoginFragment mFragment;

  @Bindable
  public IdpProcessListener mIdpListener;

  @Bindable
  public IdpViewModel mViewModel;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observable fields it tracks;
   * the subclass passes 0.
   */
  public FragmentMemberSigninKrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView drasaviaLog, ComponentAppbarBinding componentAppbarInclude,
      ConstraintLayout container, ConstraintLayout emailLoginLayout, TextView findPasswordButton,
      IdpIconComponentLayout idpIconInclude, TextView orText, TextView paycoLogText,
      ConstraintLayout paycoLoginLayout, TextView paycoWarring, TextView signinWarring,
      Guideline topGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drasaviaLog = drasaviaLog;
    this.componentAppbarInclude = componentAppbarInclude;
    this.container = container;
    this.emailLoginLayout = emailLoginLayout;
    this.findPasswordButton = findPasswordButton;
    this.idpIconInclude = idpIconInclude;
    this.orText = orText;
    this.paycoLogText = paycoLogText;
    this.paycoLoginLayout = paycoLoginLayout;
    this.paycoWarring = paycoWarring;
    this.signinWarring = signinWarring;
    this.topGuideline = topGuideline;
  }

  /**
   * Each setter is implemented by the subclass, which stores the value and may update its dirty
   * flags.
   */
  public abstract void setFragment(@Nullable MainLoginFragment fragment);

  @Nullable
  public MainLoginFragment getFragment() {
    return mFragment;
  }

  public abstract void setIdpListener(@Nullable IdpProcessListener idpListener);

  @Nullable
  public IdpProcessListener getIdpListener() {
    return mIdpListener;
  }

  public abstract void setViewModel(@Nullable IdpViewModel viewModel);

  @Nullable
  public IdpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMemberSigninKrBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing the default data-binding component explicitly.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMemberSigninKrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and not attached, so the caller must add getRoot to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentMemberSigninKrBinding>inflateInternal(inflater, 2131427507, null, false, component);
  }

  @NonNull
  public static FragmentMemberSigninKrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the parent and attach choice pass straight through
    // to inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMemberSigninKrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMemberSigninKrBinding>inflateInternal(inflater, 2131427507, root, attachToRoot, component);
  }

  /**
   * The call resolves to ViewDataBinding's protected static bind(Object, View, int) for this
   * layout id. The cast is needed because that method returns a general ViewDataBinding.
   */
  @Deprecated
  public static FragmentMemberSigninKrBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMemberSigninKrBinding)bind(component, view, 2131427507);
  }

  public static FragmentMemberSigninKrBinding bind(@NonNull View view) {
    // Binding an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
