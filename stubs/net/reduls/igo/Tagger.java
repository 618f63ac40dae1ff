// Stand-in for the Igo morphological analyser's Tagger (not served by any registry here):
// hands the text on to Kuromoji (com.atilika.kuromoji:kuromoji-ipadic), whose IPADIC dictionary
// is inside its jar, so the dictionary path is accepted and not needed.
package net.reduls.igo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.atilika.kuromoji.ipadic.Token;
import com.atilika.kuromoji.ipadic.Tokenizer;

public class Tagger {
	private static Tokenizer tokenizer;

	public Tagger(String dataDir) throws IOException {
		synchronized (Tagger.class) {
			if (tokenizer == null) {
				tokenizer = new Tokenizer();
			}
		}
	}

	// feature: IPADIC's comma-separated layout (part of speech, 3 sub-classes, conjugation type
	// and form, base form, reading, pronunciation)
	public List<Morpheme> parse(CharSequence text) {
		List<Morpheme> list = new ArrayList<Morpheme>();
		for (Token token : tokenizer.tokenize(text.toString())) {
			list.add(new Morpheme(token.getSurface(), token.getAllFeatures()));
		}
		return list;
	}
}
