/*
 * Fixed table of 30 versions. Each holds two sizes, two capacities, a block layout, and a total
 * codeword count computed once in the constructor. VERSIONS is ordered so that VERSIONS[n - 1] has
 * versionNumber n, for n from 1 to 30. Entries 1 to 24 have sizeA equal to sizeB and capacityA
 * equal to capacityB; entries 25 to 30 differ in both. Every field is final and set only by the
 * constructor.
 */
package qrcode;

import blocks.BlockGroup;
import app.media2.MediaBuffer;

public final class QrVersion {
    /**
     * Entry 24 is the only one whose MediaBuffer is built from two BlockGroups and no leading
     * number. Every other entry passes one number and one group.
     */
    public static final QrVersion[] VERSIONS = {
            new QrVersion(1, 10, 10, 8, 8, new MediaBuffer(5, new BlockGroup(1, 3, 1))),
            new QrVersion(2, 12, 12, 10, 10, new MediaBuffer(7, new BlockGroup(1, 5, 1))),
            new QrVersion(3, 14, 14, 12, 12, new MediaBuffer(10, new BlockGroup(1, 8, 1))),
            new QrVersion(4, 16, 16, 14, 14, new MediaBuffer(12, new BlockGroup(1, 12, 1))),
            new QrVersion(5, 18, 18, 16, 16, new MediaBuffer(14, new BlockGroup(1, 18, 1))),
            new QrVersion(6, 20, 20, 18, 18, new MediaBuffer(18, new BlockGroup(1, 22, 1))),
            new QrVersion(7, 22, 22, 20, 20, new MediaBuffer(20, new BlockGroup(1, 30, 1))),
            new QrVersion(8, 24, 24, 22, 22, new MediaBuffer(24, new BlockGroup(1, 36, 1))),
            new QrVersion(9, 26, 26, 24, 24, new MediaBuffer(28, new BlockGroup(1, 44, 1))),
            new QrVersion(10, 32, 32, 14, 14, new MediaBuffer(36, new BlockGroup(1, 62, 1))),
            new QrVersion(11, 36, 36, 16, 16, new MediaBuffer(42, new BlockGroup(1, 86, 1))),
            new QrVersion(12, 40, 40, 18, 18, new MediaBuffer(48, new BlockGroup(1, 114, 1))),
            new QrVersion(13, 44, 44, 20, 20, new MediaBuffer(56, new BlockGroup(1, 144, 1))),
            new QrVersion(14, 48, 48, 22, 22, new MediaBuffer(68, new BlockGroup(1, 174, 1))),
            new QrVersion(15, 52, 52, 24, 24, new MediaBuffer(42, new BlockGroup(2, 102, 1))),
            new QrVersion(16, 64, 64, 14, 14, new MediaBuffer(56, new BlockGroup(2, 140, 1))),
            new QrVersion(17, 72, 72, 16, 16, new MediaBuffer(36, new BlockGroup(4, 92, 1))),
            new QrVersion(18, 80, 80, 18, 18, new MediaBuffer(48, new BlockGroup(4, 114, 1))),
            new QrVersion(19, 88, 88, 20, 20, new MediaBuffer(56, new BlockGroup(4, 144, 1))),
            new QrVersion(20, 96, 96, 22, 22, new MediaBuffer(68, new BlockGroup(4, 174, 1))),
            new QrVersion(21, 104, 104, 24, 24, new MediaBuffer(56, new BlockGroup(6, 136, 1))),
            new QrVersion(22, 120, 120, 18, 18, new MediaBuffer(68, new BlockGroup(6, 175, 1))),
            new QrVersion(23, 132, 132, 20, 20, new MediaBuffer(62, new BlockGroup(8, 163, 1))),
            new QrVersion(24, 144, 144, 22, 22, new MediaBuffer(new BlockGroup(8, 156, 1), new BlockGroup(2, 155, 1))),
            new QrVersion(25, 8, 18, 6, 16, new MediaBuffer(7, new BlockGroup(1, 5, 1))),
            new QrVersion(26, 8, 32, 6, 14, new MediaBuffer(11, new BlockGroup(1, 10, 1))),
            new QrVersion(27, 12, 26, 10, 24, new MediaBuffer(14, new BlockGroup(1, 16, 1))),
            new QrVersion(28, 12, 36, 10, 16, new MediaBuffer(18, new BlockGroup(1, 22, 1))),
            new QrVersion(29, 16, 36, 14, 16, new MediaBuffer(24, new BlockGroup(1, 32, 1))),
            new QrVersion(30, 16, 48, 14, 22, new MediaBuffer(28, new BlockGroup(1, 49, 1)))
    };
    public final int capacityA;
    public final int capacityB;
    public final MediaBuffer ecBlocks;
    public final int sizeA;
    public final int sizeB;
    public final int totalCodewords;
    public final int versionNumber;

    public QrVersion(int versionNumber2, int sizeA2, int sizeB2, int capacityA2, int capacityB2, MediaBuffer ecBlocks2) {
        this.versionNumber = versionNumber2;
        this.sizeA = sizeA2;
        this.sizeB = sizeB2;
        this.capacityA = capacityA2;
        this.capacityB = capacityB2;
        this.ecBlocks = ecBlocks2;
        // data must be a BlockGroup array, or this cast throws. For each group the loop adds
        // (dataCodewords + ecBlocks2.size) * count. For example, a group with count 2 and
        // dataCodewords 10 in a buffer whose size is 5 adds (10 + 5) * 2 = 30. An empty array
        // gives a total of 0.
        BlockGroup[] ecBlocksArray = (BlockGroup[]) ecBlocks2.data;
        int total = 0;
        for (BlockGroup ecBlock : ecBlocksArray) {
            int ecCodewords = ecBlock.count;
            total += (ecBlock.dataCodewords + ecBlocks2.size) * ecCodewords;
        }
        // Stored once here. Later reads of totalCodewords do not recompute it from the buffer.
        this.totalCodewords = total;
    }

    @Override
    public final String toString() {
        // Prints only the version number; the seventh table entry, for example, prints 7.
        return String.valueOf(this.versionNumber);
    }
}
