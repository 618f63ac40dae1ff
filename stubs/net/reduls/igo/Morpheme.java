// Stand-in for the Igo morphological analyser's Morpheme (not served by any registry here):
// one morpheme of a parsed text, filled by Tagger from Kuromoji's IPADIC tokens.
package net.reduls.igo;

public class Morpheme {
	public final String surface;
	public final String feature;

	public Morpheme(String surface, String feature) {
		this.surface = surface;
		this.feature = feature;
	}
}
