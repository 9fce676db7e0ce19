/*
 * Builds slide-and-fade AnimationSets for views entering or leaving from the bottom, left or
 * right. Each builder creates a new set, stores it in one of two public static fields and returns
 * it, so the fields always hold the most recently built set rather than one per direction. The two
 * private fade helpers add to whichever set those fields hold at the time of the call. This is why
 * each helper call has to come after its builder assigns the field.
 */
package in.dortarix.godel.ui;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

  /**
   * Durations are in milliseconds: 150 for vertical moves and 300 for horizontal ones.
   */
  private static final int VERTICAL_IN_ANIMATION_DURATION = 150;
  private static final int VERTICAL_OUT_ANIMATION_DURATION = 150;
  private static final int HORIZONTAL_ANIMATION_DURATION = 300;

  /**
   * These fields are shared by every builder and replaced on each call. A caller holding an
   * earlier set keeps it, but the field no longer points to it.
   */
  public static AnimationSet mInAnimationSet;
  public static AnimationSet mOutAnimationSet;

  /**
   * TranslateAnimation takes its values in the order X from, X to, Y from, Y to. Here Y runs from
   * 1.0 of the view's own height down to 0. For example, a 200 px tall view starts 200 px below
   * its place and rises into it while fading in.
   */
  public static AnimationSet getEntryFromBottomAnimation() {
    mInAnimationSet = new AnimationSet(false);

    TranslateAnimation mSlideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    mSlideInAnimation.setFillAfter(true);
    // addFadeInAnimation adds to mInAnimationSet, so this call must stay after the new set is
    // assigned above. Otherwise the fade would go into the previous set.
    addFadeInAnimation();
    mInAnimationSet.addAnimation(mSlideInAnimation);
    // The duration set on the AnimationSet applies to its children, so the slide and the fade both
    // run for 150 ms.
    mInAnimationSet.setDuration(VERTICAL_IN_ANIMATION_DURATION);
    return mInAnimationSet;
  }

  /**
   * Y moves from 0 to one own height downward while alpha goes from 1 to 0. Because fill-after is
   * set, the view stays shifted and transparent when the animation ends.
   */
  public static AnimationSet getExitToBottomAnimation() {
    mOutAnimationSet = new AnimationSet(false);

    TranslateAnimation mSlideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
    mSlideOutAnimation.setFillAfter(true);
    AlphaAnimation mFadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
    mFadeOutAnimation.setFillAfter(true);

    mOutAnimationSet.addAnimation(mSlideOutAnimation);
    mOutAnimationSet.addAnimation(mFadeOutAnimation);
    mOutAnimationSet.setDuration(VERTICAL_OUT_ANIMATION_DURATION);
    return mOutAnimationSet;
  }

  /**
   * X runs from -1.0 of the view's own width to 0, sliding it in from its left. The result is
   * stored in mOutAnimationSet, not mInAnimationSet.
   */
  public static AnimationSet getEntryFromLeftAnimation() {
    mOutAnimationSet = new AnimationSet(false);

    TranslateAnimation mSlideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
    mSlideInAnimation.setFillAfter(true);
    // addFadeOutAnimation appends to mOutAnimationSet, which this method has just replaced.
    addFadeOutAnimation();
    mOutAnimationSet.addAnimation(mSlideInAnimation);
    mOutAnimationSet.setDuration(HORIZONTAL_ANIMATION_DURATION);
    return mOutAnimationSet;
  }

  /**
   * Adds an alpha animation from 0 to 1 to whatever set mOutAnimationSet holds at call time.
   */
  private static void addFadeOutAnimation() {
    AlphaAnimation mFadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
    mFadeInAnimation.setFillAfter(true);
    mOutAnimationSet.addAnimation(mFadeInAnimation);
  }

  /**
   * X goes from 0 to -1.0 own width while the view fades from 1 to 0, over 300 ms.
   */
  public static AnimationSet getExitToLeftAnimation() {
    mOutAnimationSet = new AnimationSet(false);

    TranslateAnimation mSlideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
    mSlideOutAnimation.setFillAfter(true);
    AlphaAnimation mFadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
    mFadeOutAnimation.setFillAfter(true);

    mOutAnimationSet.addAnimation(mSlideOutAnimation);
    mOutAnimationSet.addAnimation(mFadeOutAnimation);
    mOutAnimationSet.setDuration(HORIZONTAL_ANIMATION_DURATION);
    return mOutAnimationSet;
  }

  /**
   * Here the fade is built inline rather than through a helper: X runs from +1.0 own width to 0
   * while alpha rises from 0 to 1.
   */
  public static AnimationSet getEntryFromRightAnimation() {
    mOutAnimationSet = new AnimationSet(false);

    TranslateAnimation mSlideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
    mSlideInAnimation.setFillAfter(true);
    AlphaAnimation mFadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
    mFadeInAnimation.setFillAfter(true);

    mOutAnimationSet.addAnimation(mSlideInAnimation);
    mOutAnimationSet.addAnimation(mFadeInAnimation);
    mOutAnimationSet.setDuration(HORIZONTAL_ANIMATION_DURATION);
    return mOutAnimationSet;
  }

  /**
   * This mirrors getEntryFromRightAnimation: X runs from 0 to +1.0 own width while alpha falls
   * from 1 to 0.
   */
  public static AnimationSet getExitToRightAnimation() {
    mOutAnimationSet = new AnimationSet(false);

    TranslateAnimation mSlideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
    mSlideOutAnimation.setFillAfter(true);
    AlphaAnimation mFadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
    mFadeOutAnimation.setFillAfter(true);

    mOutAnimationSet.addAnimation(mSlideOutAnimation);
    mOutAnimationSet.addAnimation(mFadeOutAnimation);
    mOutAnimationSet.setDuration(HORIZONTAL_ANIMATION_DURATION);
    return mOutAnimationSet;
  }

  /**
   * Adds an alpha animation from 0 to 1 to mInAnimationSet and returns that same animation. The
   * only caller shown ignores the return value.
   */
  private static AlphaAnimation addFadeInAnimation() {
    AlphaAnimation mFadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
    mFadeInAnimation.setFillAfter(true);
    mInAnimationSet.addAnimation(mFadeInAnimation);
    return mFadeInAnimation;
  }
}
