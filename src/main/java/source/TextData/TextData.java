package source.TextData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.reduls.igo.Morpheme;
import net.reduls.igo.Tagger;
import source.Control;
import source.FILEIO;

/*
 * A loaded text and its analysis.
 * Segments: every line of the file that is not blank is one segment (a paragraph ends at a line
 * break; blank lines are skipped). Sentences: a segment is split after 。！？.!? (a run of them,
 * with the closing brackets right after); a sentence never crosses a segment.
 * Keywords: nouns (IPADIC part of speech 名詞) found by the Igo tagger, one keyword per base form
 * (the surface when the base form is "*"), numbered in order of first appearance.
 * posiNega: source/japaneseText/posiNega.txt holds "word +1" or "word -1" per line; a keyword
 * takes its word's value (0 when not listed), a sentence the sum over its keyword occurrences,
 * a segment the sum over its sentences.
 * segmentRelation.cos: cosine of the segments' keyword-frequency vectors.
 */
public class TextData {
	static final Pattern SENTENCE = Pattern.compile(".+?(?:[。！？.!?]+[」』）)]*|$)");

	public Control control;
	public String sourceFilename;
	public int textLength;
	public int segmentNumber;
	public int sentenceNumber;
	public int keywordNumber;
	public Segment[] segment = new Segment[0];
	public Sentence[] sentence = new Sentence[0];
	public Keyword[] keyword = new Keyword[0];
	public SegmentRelation segmentRelation = new SegmentRelation();
	public Attention attention = new Attention();
	public Focus focus = new Focus(this);

	public TextData() {
	}

	// percent hears the progress (10 to 90) line by line
	public TextData(Control control, String filename, IntConsumer percent) {
		this.control = control;
		sourceFilename = filename;
		Tagger tagger = null;
		try {
			tagger = new Tagger(control.sp1.dictionaryPath + "/ipadic");
		} catch (IOException e) {
			System.out.println("morphological analyser ERROR in TextData.java");
		}
		List<Segment> segments = new ArrayList<Segment>();
		List<Sentence> sentences = new ArrayList<Sentence>();
		List<Integer> sentenceSegment = new ArrayList<Integer>();
		Map<String, Integer> keywordID = new LinkedHashMap<String, Integer>();
		String[] lines = FILEIO.TextFileAllReadCodeArray(new File(filename));
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			percent.accept(10 + 80 * i / lines.length);
			if (line.isBlank()) {
				continue;
			}
			Segment g = new Segment();
			g.segmentID = segments.size();
			g.segmentText = line;
			segments.add(g);
			textLength += line.length();
			Matcher m = SENTENCE.matcher(line);
			while (m.find()) {
				if (m.group().isBlank()) {
					continue;
				}
				Sentence s = new Sentence();
				s.sentenceID = sentences.size();
				s.sentenceText = m.group();
				List<Integer> ids = new ArrayList<Integer>();
				for (Morpheme mr : tagger == null ? new ArrayList<Morpheme>() : tagger.parse(s.sentenceText)) {
					String[] f = mr.feature.split(",");
					if (f[0].equals("名詞")) {
						String word = f.length > 6 && !f[6].equals("*") ? f[6] : mr.surface;
						keywordID.putIfAbsent(word, keywordID.size());
						ids.add(keywordID.get(word));
					}
				}
				s.keywordNumber = ids.size();
				s.keywordIDList = ids.stream().mapToInt(Integer::intValue).toArray();
				s.kindKeywordNumber = (int) ids.stream().distinct().count();
				sentences.add(s);
				sentenceSegment.add(g.segmentID);
			}
		}
		segment = segments.toArray(new Segment[0]);
		sentence = sentences.toArray(new Sentence[0]);
		segmentNumber = segment.length;
		sentenceNumber = sentence.length;
		keywordNumber = keywordID.size();

		Map<String, Integer> posiNega = readPosiNega(control.absolutePath + "source" + File.separator + "japaneseText"
				+ File.separator + "posiNega.txt");
		keyword = new Keyword[keywordNumber];
		for (String word : keywordID.keySet()) {
			Keyword k = keyword[keywordID.get(word)] = new Keyword();
			k.posiNega = posiNega.getOrDefault(word, 0);
			k.appearingSentenceTable = new int[sentenceNumber];
		}
		for (Sentence s : sentence) {
			for (int id : s.keywordIDList) {
				keyword[id].frequency++;
				keyword[id].appearingSentenceTable[s.sentenceID]++;
				s.posiNega += keyword[id].posiNega;
			}
			segment[sentenceSegment.get(s.sentenceID)].posiNega += s.posiNega;
		}

		// cos[a][b] = (va . vb) / (|va| |vb|), summed keyword by keyword over the segments holding it
		double[][] cos = segmentRelation.cos = new double[segmentNumber][segmentNumber];
		double[] norm = new double[segmentNumber];
		for (Keyword k : keyword) {
			int[] v = new int[segmentNumber];
			for (int s = 0; s < sentenceNumber; s++) {
				v[sentenceSegment.get(s)] += k.appearingSentenceTable[s];
			}
			for (int a = 0; a < segmentNumber; a++) {
				if (v[a] == 0) {
					continue;
				}
				norm[a] += v[a] * v[a];
				for (int b = 0; b < segmentNumber; b++) {
					cos[a][b] += v[a] * v[b];
				}
			}
		}
		for (int a = 0; a < segmentNumber; a++) {
			for (int b = 0; b < segmentNumber; b++) {
				cos[a][b] = norm[a] * norm[b] > 0 ? cos[a][b] / Math.sqrt(norm[a] * norm[b]) : 0;
			}
		}

		attention.attentionSegments = new boolean[segmentNumber];
		attention.attentionSentences = new boolean[sentenceNumber];
		focus.focusSegments = new boolean[segmentNumber];
		focus.focusSentences = new boolean[sentenceNumber];
	}

	// "word +1" / "word -1" per line
	static Map<String, Integer> readPosiNega(String path) {
		Map<String, Integer> map = new HashMap<String, Integer>();
		for (String line : FILEIO.TextFileAllReadCodeArray(new File(path))) {
			String[] f = line.trim().split("\\s+");
			if (f.length == 2) {
				map.put(f[0], Integer.parseInt(f[1]));
			}
		}
		return map;
	}

	public String getFontName() {
		return control.sp1.fontName;
	}
}
