// Stand-in for the Facebook Audience Network class of the same name: no ad network runs here (see README).
package com.facebook.ads;

/**
 * Any Audience Network ad; listeners get the ad back and compare it with the one they hold.
 */
public interface Ad {
}
