/*
 * Reads the remaining name/value pairs of one JSON object from a JsonTokenReader into a
 * ParsedRecord: key nm gives the name, mm an integer record type id, and hd the hidden flag.
 */
package name.sydalia.template;

import java.io.IOException;

class RecordReader {
    private static final JsonTokenReader.JsonNameOptions NAMES =
            JsonTokenReader.JsonNameOptions.of("nm", "mm", "hd");

    private RecordReader() {
    }

    /**
     * Loops only while hasNext is true and does not consume the closing token. Missing keys leave
     * name and type null and hidden false, and unknown keys are skipped with both their name and
     * value.
     */
    static ParsedRecord parse(JsonTokenReader reader) throws IOException {
        String name = null;
        ParsedRecord.RecordType recordType = null;
        boolean hidden = false;
        while (reader.hasNext()) {
            // The case numbers follow the argument order of NAMES, so reordering those keys
            // changes which case handles which key.
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    recordType = ParsedRecord.RecordType.forId(reader.nextInt());
                    break;
                case 2:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        return new ParsedRecord(name, recordType, hidden);
    }
}
