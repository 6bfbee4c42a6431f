package com.startapp.sdk.adsbase;

/** Stand-in for Start.io's ad. */
public class Ad {
}
