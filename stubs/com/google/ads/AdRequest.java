package com.google.ads;

/** Stand-in for the old AdMob SDK's AdRequest: no ad is asked for. */
public class AdRequest {
}
