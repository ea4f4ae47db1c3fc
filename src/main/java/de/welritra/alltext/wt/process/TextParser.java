package de.welritra.alltext.wt.process;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Splits a text into words and records, for each word, the phrases around it.
 */
public class TextParser {

    /**
     * Reads the whole text file and parses its content with parseLine
     *
     * @param file
     * @return
     * @throws Exception
     */
    public static Map<String, BiNode> parseText(String file, int maxWordLen) throws Exception {
        StringBuffer text = new StringBuffer();
        //read the file
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            String line = br.readLine();
            while (line != null) {
                // Lines are joined with "\n", which is also a delimiter, so words never join
                // across lines.
                text.append(line).append("\n");
                line = br.readLine();
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (br != null) {
                br.close();
            }
        }

        // parse the text line
        return parseLine(text.toString(), maxWordLen);
    }

    /**
     * Builds the map of BiNodes from all words of the file
     *
     * @param line
     * @return
     */
    protected static Map<String, BiNode> parseLine(String line, int maxWordLen) {

        // Window holds the current word plus maxWordLen following words; with 5 that is 6 slots.
        int wordLen = maxWordLen + 1;
        Map<String, BiNode> map = new HashMap<String, BiNode>();
        // Listed characters split words and are dropped; any other character stays part of a word.
        StringTokenizer strt = new StringTokenizer(line, " ,;-.!:\n<>=\"//", false);

        String[] nextWords = new String[wordLen];
        String[] backWords = new String[wordLen];
        int count = 0;
        boolean hasNext = strt.hasMoreTokens();
        int endProcessInd = 0;

        while (hasNext) {

            String word = null;
            // After the tokens are used up, empty strings come in wordLen more times, so the last
            // words also get processed as the first slot.
            if (endProcessInd == 0) {
                word = strt.nextToken();
            } else {
                word = "";
            }

            // Until the window is full, words only fill it; a text with fewer words than the
            // window is filled up with the empty strings of the tail.
            if (count >= wordLen) {
                // The outgoing first word becomes the last backward slot before the backward
                // phrase is built.
                backWords[wordLen - 1] = nextWords[0];

                // first word
                BiNode node = map.get(nextWords[0]);
                if (node == null) {
                    node = new BiNodeImpl();
                    node.setName(nextWords[0]);
                    map.put(nextWords[0], node);
                    node.setWeight(1);
                } else {
                    // Weight counts how many times the word opened a full window.
                    node.setWeight(node.getWeight() + 1);
                }

                // build the forward and backward words
                String forwChildContent = "";
                String backChildContent = "";
                // Forward phrase is slots 1 to the end, backward phrase is the earlier slots
                // before the current word; empty slots from the tail add trailing spaces.
                for (int i = 0; i < nextWords.length; i++) {
                    if (i != 0) {
                        if (forwChildContent.length() > 0) {
                            forwChildContent += " ";
                        }
                        forwChildContent += nextWords[i];
                    }
                    if (i != wordLen - 1) {
                        if (backChildContent.length() > 0) {
                            backChildContent += " ";
                        }
                        backChildContent += backWords[i];
                    }
                }

                String[] nextWordsNew = new String[wordLen];
                System.arraycopy(nextWords, 1, nextWordsNew, 0, wordLen - 1);
                nextWordsNew[wordLen - 1] = word;
                nextWords = nextWordsNew;
                String[] backWordsNew = new String[wordLen];
                System.arraycopy(backWords, 1, backWordsNew, 0, wordLen - 1);
                backWords = backWordsNew;

                // forward children
                boolean exists = false;
                // The same phrase is kept only once per word, so children show variety, not
                // frequency.
                for (int i = 0; i < node.getForwardChildren().size(); i++) {
                    if (node.getForwardChildren().get(i).getName().equals(forwChildContent)) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    BiNode child = new BiNodeImpl();
                    child.setName(forwChildContent);
                    node.getForwardChildren().add(child);
                }
                // backward children
                boolean existsB = false;
                for (int i = 0; i < node.getBackwardChildren().size(); i++) {
                    if (node.getBackwardChildren().get(i).getName().equals(backChildContent)) {
                        existsB = true;
                        break;
                    }
                }
                if (!existsB) {
                    BiNode child = new BiNodeImpl();
                    child.setName(backChildContent);
                    node.getBackwardChildren().add(child);
                }


            } else {
                backWords[count] = "";
                nextWords[count++] = word;
            }

            hasNext = strt.hasMoreTokens();
            if (!hasNext) {
                // Stops after wordLen extra passes, when every real word has passed through the
                // first slot.
                if (endProcessInd < wordLen) {
                    hasNext = true;
                    endProcessInd++;
                }
            }
        }
        return map;
    }
}
