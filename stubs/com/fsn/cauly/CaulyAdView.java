// Stand-in for the Cauly ad SDK, which no registry here serves: the banner view, which nothing here shows.
package com.fsn.cauly;

public class CaulyAdView {
}
