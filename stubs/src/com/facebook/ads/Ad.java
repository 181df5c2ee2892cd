// Stand-in for Facebook Audience Network's Ad: a marker type for the ads handed to AdListener; see README.
package com.facebook.ads;

public interface Ad {
}
