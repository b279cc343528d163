/*
 * Dispatches argument injection by comparing the target's class name with each known fragment
 * class, one check per fragment. On a match it calls that fragment's builder with the target cast
 * to its type. Some builders are called through inject and others through injectArguments, and
 * each call must match the method that builder declares. A target whose exact class is not listed
 * returns untouched, and so does a subclass of a listed fragment.
 */
package com.hannesdorfmann.fragmentargs;

/**
 * Looked up by name by FragmentArgs.inject: hands each fragment with arguments to its Builder, which
 * copies the arguments bundle into the fragment's @Arg fields.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {

  @Override
  public void inject(Object target) {

    Class<?> targetClass = target.getClass();
    // The listed names come from getName and this one from getCanonicalName; the two agree for
    // top-level classes. An anonymous class has a null canonical name, so it matches nothing.
    String targetName = targetClass.getCanonicalName();

    // Each check returns after injecting, so at most one builder runs per call. The names are
    // distinct, so the order of the checks does not change the result.
    if ( com.torbelor.psmaster.doutu.AnimateTextFragment.class.getName().equals(targetName) ) {
      // Called through inject, like the builders of PicPreviewFragment, TemplateCenterFragment and
      // TemplateCenterItemFragment. The other builders are called through injectArguments.
      com.torbelor.psmaster.doutu.AnimateTextFragmentBuilder.inject( (com.torbelor.psmaster.doutu.AnimateTextFragment) target);
      return;
    }

    if ( com.torbelor.psmaster.doutu.CombResultFragment.class.getName().equals(targetName) ) {
      com.torbelor.psmaster.doutu.CombResultFragmentBuilder.injectArguments( (com.torbelor.psmaster.doutu.CombResultFragment) target);
      return;
    }

    if ( com.torbelor.psmaster.doutu.DownloadFontDialogFragment.class.getName().equals(targetName) ) {
      com.torbelor.psmaster.doutu.DownloadFontDialogFragmentBuilder.injectArguments( (com.torbelor.psmaster.doutu.DownloadFontDialogFragment) target);
      return;
    }

    if ( com.torbelor.psmaster.doutu.EditFaceFragment.class.getName().equals(targetName) ) {
      com.torbelor.psmaster.doutu.EditFaceFragmentBuilder.injectArguments( (com.torbelor.psmaster.doutu.EditFaceFragment) target);
      return;
    }

    if ( com.torbelor.psmaster.doutu.PicPreviewFragment.class.getName().equals(targetName) ) {
      com.torbelor.psmaster.doutu.PicPreviewFragmentBuilder.inject( (com.torbelor.psmaster.doutu.PicPreviewFragment) target);
      return;
    }

    if ( com.torbelor.psmaster.doutu.SearchEmotionPackFragment.class.getName().equals(targetName) ) {
      com.torbelor.psmaster.doutu.SearchEmotionPackFragmentBuilder.injectArguments( (com.torbelor.psmaster.doutu.SearchEmotionPackFragment) target);
      return;
    }

    if ( com.torbelor.psmaster.doutu.SearchResultFragment.class.getName().equals(targetName) ) {
      com.torbelor.psmaster.doutu.SearchResultFragmentBuilder.injectArguments( (com.torbelor.psmaster.doutu.SearchResultFragment) target);
      return;
    }

    if ( com.torbelor.psmaster.doutu.SearchTemplateFragment.class.getName().equals(targetName) ) {
      com.torbelor.psmaster.doutu.SearchTemplateFragmentBuilder.injectArguments( (com.torbelor.psmaster.doutu.SearchTemplateFragment) target);
      return;
    }

    if ( com.torbelor.psmaster.doutu.SearchTopicFragment.class.getName().equals(targetName) ) {
      com.torbelor.psmaster.doutu.SearchTopicFragmentBuilder.injectArguments( (com.torbelor.psmaster.doutu.SearchTopicFragment) target);
      return;
    }

    if ( com.torbelor.psmaster.doutu.TemplateGroupFragment.class.getName().equals(targetName) ) {
      com.torbelor.psmaster.doutu.TemplateGroupFragmentBuilder.injectArguments( (com.torbelor.psmaster.doutu.TemplateGroupFragment) target);
      return;
    }

    // The two face fragments, like AnimateTextFragment, use their builder's inject method.
    if ( com.torbelor.psmaster.face.TemplateCenterFragment.class.getName().equals(targetName) ) {
      com.torbelor.psmaster.face.TemplateCenterFragmentBuilder.inject( (com.torbelor.psmaster.face.TemplateCenterFragment) target);
      return;
    }

    if ( com.torbelor.psmaster.face.TemplateCenterItemFragment.class.getName().equals(targetName) ) {
      com.torbelor.psmaster.face.TemplateCenterItemFragmentBuilder.inject( (com.torbelor.psmaster.face.TemplateCenterItemFragment) target);
      return;
    }

    if ( com.torbelor.psmaster.main.DiscoverListFragment.class.getName().equals(targetName) ) {
      com.torbelor.psmaster.main.DiscoverListFragmentBuilder.injectArguments( (com.torbelor.psmaster.main.DiscoverListFragment) target);
      return;
    }

    if ( com.torbelor.psmaster.preview.PreviewItemFragment.class.getName().equals(targetName) ) {
      com.torbelor.psmaster.preview.PreviewItemFragmentBuilder.injectArguments( (com.torbelor.psmaster.preview.PreviewItemFragment) target);
      return;
    }

    // This is the last check; a target that matches none leaves the method with its fields
    // unchanged.
    if ( com.torbelor.psmaster.template.TemplateFragment.class.getName().equals(targetName) ) {
      com.torbelor.psmaster.template.TemplateFragmentBuilder.injectArguments( (com.torbelor.psmaster.template.TemplateFragment) target);
      return;
    }

  }
}
