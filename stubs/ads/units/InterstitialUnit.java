/* Stand-in for the interstitial ad SDK's ad unit; no ad network is reached here. */
package ads.units;

public class InterstitialUnit {
}
