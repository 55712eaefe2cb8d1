/*
 * Encrypts strings to byte arrays and back with a 64-bit block cipher, running 32 rounds on each
 * 8-byte block. encrypt pads the data to a multiple of 8 and stores the pad length in byte 0.
 * decrypt reverses every block and uses that byte to strip the padding. Blocks are processed
 * independently with KEY, so equal blocks give equal output.
 */
package com.torlelor.mycommunity.utils.codec;

public class XteaCipher {
    private static final int[] KEY = {};// 内部密钥

    /**
     * 对8字节块(两个整数)进行算法加密,即核心加密算法
     * 每次操作都是对两个32bit进行，key是4个32bit，循环总次数是N轮
     * dataBlock 加密数据
     * offset加密数据块的起始位置
     */
    public static byte[] encryptBlock(byte[] dataBlock, int offset, int[] key, int N) {
        int[] v = toIntArray(dataBlock, offset);
        int v0 = v[0], v1 = v[1], sum = 0, delta = 0x9E3779B9;
        int k0 = key[0], k1 = key[1], k2 = key[2], k3 = key[3];
        for (int i = 0; i < N; i++) { // 基本循环 N轮
            sum += delta;
            v0 += ((v1 << 4) + k0) ^ (v1 + sum) ^ ((v1 >> 5) + k1);
            v1 += ((v0 << 4) + k2) ^ (v0 + sum) ^ ((v0 >> 5) + k3);
        }
        v[0] = v0;
        v[1] = v1;
        return toByteArray(v, 0);
    }

    public static byte[] decryptBlock(byte[] dataBlock, int offset, int[] key, int N) {
        int[] v = toIntArray(dataBlock, offset);
        int v0 = v[0], v1 = v[1], sum, delta = 0x9E3779B9;
        int k0 = key[0], k1 = key[1], k2 = key[2], k3 = key[3];
        // Decryption runs the rounds backwards, so sum starts at delta times N; 0x9E3779B9 × 32 =
        // 0x13C6EF3720, whose low 32 bits are 0xC6EF3720, and the 16-round value is found the same
        // way.
        if (N == 32) {
            sum = 0xC6EF3720;
        } else if (N == 16) {
            sum = 0xE3779B90;
        } else {
            sum = delta * N;
        }
        for (int i = 0; i < N; i++) { // 解密的基本循环 N轮
            // Each line undoes the matching encryptBlock update in reverse order, v1 first,
            // because v1 was changed last using the new v0.
            v1 -= ((v0 << 4) + k2) ^ (v0 + sum) ^ ((v0 >> 5) + k3);
            v0 -= ((v1 << 4) + k0) ^ (v1 + sum) ^ ((v1 >> 5) + k1);
            sum -= delta;
        }
        v[0] = v0;
        v[1] = v1;
        return toByteArray(v, 0);
    }

    /**
     * 用字节组转换整型数组(长度应该是4的倍数)
     * intData 字节数组
     * offset 转换的起始位置
     */
    private static int[] toIntArray(byte[] intData, int offset) {
        int[] result = new int[intData.length >> 2]; // 除以四右移2位
        // Conversion runs from offset to the end of the whole array, so callers read only the
        // first two ints; the length must be a multiple of 4 or j + 3 goes past the end.
        for (int i = 0, j = offset; j < intData.length; i++, j += 4) {
            result[i] = (0xFF & intData[j + 3]) | (0xFF & intData[j + 2]) << 8 | (0xFF & intData[j + 1]) << 16
                    | intData[j] << 24;
        }
        return result;
    }

    /**
     * 用整型数组转换字节组
     * result 接收转换后的字节组
     * offset 转换的起始位置
     */
    private static byte[] toByteArray(int[] intData, int offset) {
        byte[] result = new byte[intData.length << 2]; // 每个整数对应4个字节
        for (int i = 0, j = offset; j < result.length; i++, j += 4) {
            result[j + 3] = (byte) (0xFF & intData[i]);
            result[j + 2] = (byte) (0xFF & (intData[i] >> 8));
            result[j + 1] = (byte) (0xFF & (intData[i] >> 16));
            result[j] = (byte) (0xFF & (intData[i] >> 24));
        }
        return result;
    }

    /**
     * 加密
     *
     * @param orgStr 尚未加密的字符串，长度不一
     * @return 加密后的长度  8字节整数倍内容，byte数组保存
     */
    public static byte[] encrypt(String orgStr) {
        byte[] orgData = orgStr.getBytes();
        // Step 1.  补齐8字节整数倍数据
        // 注意:当原始数据已经是8的整数倍后，也要追加8个空字节的数据块   1-8  每轮都是进行8个字节的加密
        int tail = 8 - (orgData.length % 8); //计算不是8个字节整数倍的数据加密数量  此处使用tail，主要是算好该加密的完整个数和最后需要加密的个数
        byte[] result = new byte[orgData.length + tail];//建立用于保存填充空数据的byte数组
        result[0] = (byte) tail; // 在头部保存额外的空字节数量
        System.arraycopy(orgData, 0, result, tail, orgData.length); //把需要加密的数据复制到result数组里面
        //Step 2. 开始加密
        byte[] encryptData = new byte[result.length];
        //每轮进行8个字节的加密
        for (int offset = 0; offset < encryptData.length; offset += 8) {
            byte[] enBytes = encryptBlock(result, offset, KEY, 32);
            System.arraycopy(enBytes, 0, encryptData, offset, 8);
        }
        return encryptData;
    }

    /**
     * 解密
     *
     * @return 解密后的字符串
     */
    public static String decrypt(byte[] enData) {
        //Step 1.  解密
        byte[] decryptData = new byte[enData.length];
        byte[] deBytes = null;
        for (int offset = 0; offset < decryptData.length; offset += 8) {
            deBytes = decryptBlock(enData, offset, KEY, 32);
            System.arraycopy(deBytes, 0, decryptData, offset, 8);
        }
        //Step 2. 去除添加的额外空字节
        int tail = decryptData[0];
        // deBytes is the last block's output, but toByteArray returned all enData.length bytes, so
        // this keeps everything after the header; an empty array throws when byte 0 is read.
        return new String(decryptData, tail, deBytes.length - tail);
    }
}
