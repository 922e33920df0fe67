/*
 * Random byte generator that keeps an internal state V and a key, both derived by hashing, and
 * seeds itself lazily from SecureRandom on first use. Each generate call hashes successive
 * increments of a copy of V into the output, then advances V by adding a hash of V, the key and a
 * call counter. addEntropy reseeds by deriving a new V from the old one, fresh SecureRandom bytes
 * and the caller's bytes. Failures are rethrown as ErrorCodeException carrying the original
 * message.
 */
package TeldeVo;

import java.security.SecureRandom;

class HmacDrbg extends RandomNumberGenerator
{
    private static final byte []ZERO_BYTE = new byte[] { 0 };
    private static final byte []ONE_BYTE = new byte[] { 1 };

    private SecureRandom random = null;
    private AbstractByteFilter digest;
    private int seedLength;
    private int outputLength;
    private byte []personalization;
    private byte []nonce;
    private byte []key;

    private byte []V;
    private long reseedCounter;
    boolean needsReseed;

    public HmacDrbg() throws ValidationException
    {
        this.digest = new Sha256Hash();
        // seedLength is in bits, so 440 gives V and the key 55 bytes each. outputLength is the
        // number of fresh SecureRandom bytes drawn per seed.
        this.seedLength = 440;
        this.outputLength = 32;
        this.personalization = null;
        this.nonce = null;

        this.reseedCounter = 0;
        this.needsReseed = false;
    }

    @Override
    public void addEntropy(byte []entropy)
    {
        try
        {
            if (this.random == null)
                this.instantiate();

            this.reseedWith(entropy);
        }
        catch (Exception e)
        {
            throw new ErrorCodeException(e.getMessage());
        }
    }
    public void generate(byte []data)
    {
        generateWithInput(data, null);
    }

    /**
     * An empty array returns without seeding the generator.
     */
    public void generateWithInput(byte []data, byte []additionalInput)
    {
        // sanity checks
        if (data.length == 0) return;

        try
        {
            if (this.random == null)
                this.instantiate();

            generateBlock(data, additionalInput);
        }
        catch (Exception e)
        {
            throw new ErrorCodeException(e.getMessage());
        }
    }

    private void instantiate() throws ValidationException
    {
        random = new SecureRandom();
        byte[] entropy = newSeed();
        instantiateState(entropy, personalization, nonce, null);
    }

    private void reseedWith(byte []additionalInput) throws ValidationException
    {
        // generate new seed/personalization string
        byte[] entropy = newSeed();

        // reinstantiate state
        this.instantiateState(ONE_BYTE, V, entropy, additionalInput);
    }

    private void generateBlock(byte []data, byte []additionalInput) throws ValidationException
    {
        byte prefix[]=new byte[1];
        byte counter[] = new byte[4];

        // Caps one request at 524288 bits, which is 65536 bytes.
        if (data.length*8 > 524288)
            throw new ValidationException("Invalid data length");

        // The counter is 1 after each seeding and grows once per call. Reseeding happens once it
        // passes 2^48, or when needsReseed is set.
        if (this.reseedCounter > (1L << 48) || this.needsReseed)
            this.reseedWith(additionalInput);

        // process additionalInput
        if (additionalInput != null)
        {
            prefix[0]=2;
            digest.begin();
            digest.processChunk(prefix, 0, 1, null, 0);
            digest.processChunk(this.V, 0, this.V.length, null, 0);
            digest.processBytes(additionalInput, 0, additionalInput.length);            
            digest.getOutput();
            addInto(this.V, digest.getOutput());
        }

        // Output is produced from V before V is updated, so the next call starts from a new state.
        fillOutput(data);

        // update V
        prefix[0]=3;
        digest.begin();
        digest.processChunk(prefix, 0, 1, null, 0);
        digest.processBytes(this.V, 0, this.V.length);
        counter[0]=(byte)(this.reseedCounter>>24);
        counter[1]=(byte)(this.reseedCounter>>16);
        counter[2]=(byte)(this.reseedCounter>>8);
        counter[3]=(byte)this.reseedCounter;
        // V becomes V + hash(3 || V) + key + counter, where counter is the low 32 bits of
        // reseedCounter in big-endian order; each sum wraps modulo 2^(8 * V.length).
        addInto(this.V, digest.getOutput());
        addInto(this.V, this.key);
        addInto(this.V, counter);

        this.reseedCounter++;
    }

    private void instantiateState(byte []entropy, byte []personalization, byte []nonce,
        byte []additionalInput) throws ValidationException
    {
        // The key is derived from a zero byte and the new V; derive skips any null inputs.
        this.V = derive(entropy, personalization, nonce, additionalInput);        
        this.key = derive(ZERO_BYTE, V, null, null);
        this.reseedCounter=1;
    }

    private byte[] newSeed()
    {
        byte [] entropy = new byte[this.outputLength];
        this.random.nextBytes(entropy);
        return entropy;
    }

    private void fillOutput(byte[] data) throws ValidationException
    {
        int left = data.length;
        int offs = 0;

        int hashSize = CryptoUtils.getBitLength(digest)/8;
        int blocks = (left+hashSize-1)/hashSize;

        // A working copy is incremented once per block, so this.V is left intact for the update
        // step.
        byte []V = new byte[this.V.length];        
        int n;

        System.arraycopy(this.V, 0, V, 0, this.V.length);
        digest.begin();

        // Example with a 32-byte digest and 40 bytes requested: blocks is 2, and the three passes
        // copy 32, 8 and 0 bytes.
        for (int i=0;i<=blocks;i++)
        {
            n = offs+hashSize > left ? left-offs : hashSize;
            System.arraycopy(digest.processAll(V), 0, data, offs, n);
            offs += n;

            addInto(V, ONE_BYTE);
        }
    }

    private byte[] derive(byte[] input0, byte[] input1, byte[] input2, byte[] input3) throws ValidationException
    {
        int hashSize = CryptoUtils.getBitLength(digest)/8;
        // Example with a 32-byte digest: 440 bits is 55 bytes, so nBlocks is (55 + 31) / 32 = 2,
        // filling 32 and then 23 bytes.
        int nBlocks = ((seedLength/8) + hashSize - 1)/hashSize;
        byte []prefix = new byte[5];
        byte []s = new byte[seedLength/8];
        byte []temp;

        int offs = 0;
        int n;

        for (int i=1;i<=nBlocks;i++)
        {
            // Each block hashes its one-byte index and seedLength as four big-endian bytes ahead
            // of the non-null inputs, so the blocks differ only by index.
            prefix[0] = (byte)i;
            prefix[1] = (byte)(seedLength>>24);
            prefix[2] = (byte)(seedLength>>16);
            prefix[3] = (byte)(seedLength>>8);
            prefix[4] = (byte)seedLength;

            digest.begin();
            digest.processChunk(prefix, 0, prefix.length, null, 0);

            if (input0 != null)
                digest.processChunk(input0, 0, input0.length, null, 0);
            if (input1 != null)
                digest.processChunk(input1, 0, input1.length, null, 0);
            if (input2 != null)
                digest.processChunk(input2, 0, input2.length, null, 0);
            if (input3 != null)
                digest.processChunk(input3, 0, input3.length, null, 0);

            n = offs+hashSize > s.length ? s.length-offs : hashSize;

            digest.processBytes(SharedConstants.DEFAULT_BYTES, 0, 0);
            temp = digest.getOutput();

            System.arraycopy(temp, 0, s, offs, n);
            offs += n;
        }

        return s;
    }

    private void addInto(byte[] dst, byte[] src)
    {
        // Adds src to dst in place as big-endian unsigned numbers, dropping the final carry; src
        // must not be longer than dst. Example: {0x00, 0xFF} + {0x01} gives {0x01, 0x00}.
        int carry = 0;
        int c;

        // add from the right
        for (int i=1;i<=src.length;i++)
        {
            c = (dst[dst.length-i]&0xFF) + (src[src.length-i]&0xFF) + carry;
            carry = c > 255 ? 1 : 0;
            dst[dst.length-i] = (byte)c;
        }

        for (int i=src.length+1;i<=dst.length;i++)
        {
            c = (dst[dst.length-i]&0xFF) + carry;
            carry = c > 255 ? 1 : 0;
            dst[dst.length-i] = (byte)c;
        }

    }
}
